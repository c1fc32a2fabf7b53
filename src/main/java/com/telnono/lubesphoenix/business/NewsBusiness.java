package com.telnono.lubesphoenix.business;

import com.telnono.lubesphoenix.UserSession;
import com.telnono.lubesphoenix.database.dao.LubricantsNewsDao;
import com.telnono.lubesphoenix.model.robbins.RobbinsPromotion;
import com.telnono.lubesphoenix.service.cms.ArticlesWebService;
import com.telnono.lubesphoenix.service.cms.LubricantsNewsWrapper;
import com.telnono.lubesphoenix.service.robbins.param.RobbinsAnonUserParam;
import com.telnono.lubesphoenix.service.robbins.param.RobbinsPromotionAuthParam;
import com.telnono.lubesphoenix.service.robbins.promotion.GetRobbinsPromotionsWebService;
import com.telnono.lubesphoenix.service.robbins.promotion.PostRobbinsPromotionsWebService;
import com.telnono.lubesphoenix.service.robbins.wrapper.PromotionsWrapper;
import com.telnono.mgcommon.listener.business.MGBusinessAllListenerI;
import com.telnono.mgcommon.listener.business.MGBusinessDatabaseListener;
import com.telnono.mgcommon.listener.business.MGBusinessDatabaseListenerI;
import com.telnono.mgcommon.listener.business.MGListenerUtil;
import com.telnono.mgcommon.listener.service.MGServiceAsyncListener;
import com.telnono.mgcommon.listener.service.MGServiceSyncListener;
import com.telnono.mgcommon.task.MGDatabaseTask;
import com.telnono.mgcommon.webservice.error.MGFailure;
import com.cynovia.common.ConfigManager;
import com.cynovia.common.business.NewsSorter;
import com.cynovia.common.business.TimestampBusiness;
import com.cynovia.common.business.robbins.RobbinsAnonymousUserBusiness;
import com.cynovia.common.model.Timestamp;
import com.cynovia.common.model.home.BadgeIcon;
import com.cynovia.common.model.news.LubricantsNews;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Static business logic that keeps the local news table in step with the articles service and
 * marks news as read from the anonymous user's promotions.
 */
public class NewsBusiness extends NewsSorter {

    /* The deleted status value.*/
    private static final Integer deletedStatus = 9;
    /* The news dao.*/
    private static LubricantsNewsDao newsDao = new LubricantsNewsDao();

    /**
     * Load the news/articles
     *
     * @param listener The listener
     */
    public static void syncNews(final MGBusinessAllListenerI<List<LubricantsNews>> listener) {
        // Reads the stored news first and only then contacts the backend, so the promotions
        // request and the articles request always run one after the other.
        new MGDatabaseTask<Void, List<LubricantsNews>>(listener) {
            @Override
            protected List<LubricantsNews> dbOperation(Void... params) throws SQLException {
                return newsDao.selectAllForCurrentMarketSortByDate();
            }

            @Override
            protected void doPostExecute(List<LubricantsNews> result) {
                fetchPromotions(result);
            }

            protected void fetchPromotions(final List<LubricantsNews> result) {
                // A failed promotions request still goes on to fetch articles, with null
                // promotions, so a backend outage never blocks the news sync.
                new GetRobbinsPromotionsWebService().execute(new RobbinsAnonUserParam(RobbinsAnonymousUserBusiness.getAnonymousUserId()), new MGServiceSyncListener<PromotionsWrapper>(listener) {
                    @Override
                    public void onSuccessUi(PromotionsWrapper object) {
                        NewsBusiness.fetchArticles(object.getPromotions(), listener);
                    }

                    @Override
                    public void onFailure(MGFailure failure) {
                        NewsBusiness.fetchArticles(null, listener);
                    }
                });
            }
        }.execute();
    }

    /**
     * Fetch the articles of latest news from the backend to fetch any new news and save it to db.
     * Update the list of news and dispatch it to the listener
     *
     * @param robbinsPromotions The robbins promotions already read
     * @param listener The listener
     */
    private static void fetchArticles(final List<RobbinsPromotion> robbinsPromotions, final MGBusinessAllListenerI<List<LubricantsNews>> listener) {
        TimestampBusiness.loadTimestamp(LubricantsNews.class, new MGBusinessDatabaseListener<Timestamp>() {
            @Override
            public void onDatabaseSuccess(final Timestamp timestamp) {
                // Without an anonymous user there are no motorist types to send, so the sync stops
                // here and the listener gets no server result.
                if (ConfigManager.robbinsAnonymousUser == null) {
                    return;
                }
                // An empty timestamp is sent when none is stored; saveNews treats that same empty
                // value as a full list and prunes stored news against it.
                new ArticlesWebService(timestamp != null && timestamp.getTimestamp() != null ? timestamp.getTimestamp() : "")
                        .execute(ConfigManager.robbinsAnonymousUser.getUserMotoristTypes(),new MGServiceAsyncListener<LubricantsNewsWrapper>(listener) {
                            private Integer newNewsCount;

                            @Override
                            public LubricantsNewsWrapper onSuccessBackground(LubricantsNewsWrapper object, Boolean isCached) throws SQLException {
                                // News are saved before the new timestamp is written. If saveNews
                                // throws, the stored timestamp stays behind and the next sync asks
                                // for the same changes again.
                                saveNews(object.getArticles(), robbinsPromotions, timestamp != null ? timestamp.getTimestamp() : "");
                                TimestampBusiness.saveTimestamp(LubricantsNews.class, object.getTimestamp(), null);

                                // Counted after the save so the badge includes the articles just
                                // stored.
                                newNewsCount = newsDao.getNewNews();

                                // The listener gets the whole stored list for the market, not only
                                // the articles in this response.
                                List<LubricantsNews> allNews = newsDao.selectAllForCurrentMarketSortByDate();
                                return new LubricantsNewsWrapper(allNews);
                            }

                            @Override
                            public void onSuccessUi(LubricantsNewsWrapper object) {
                                // Stays null if onSuccessBackground did not set it, and then the
                                // badge is left as it is.
                                if (newNewsCount != null) {
                                    BadgeIcon.NewsAndPromotions.updateCount(newNewsCount);
                                }
                                MGListenerUtil.callOnServerSuccessIfActive(listener, object.getArticles());
                            }

                            @Override
                            public void onFailure(MGFailure failure) {
                                // On a failed request the stored news are loaded again through a
                                // database task bound to the same listener.
                                new MGDatabaseTask<Void, List<LubricantsNews>>(listener) {

                                    @Override
                                    protected List<LubricantsNews> dbOperation(Void... params) throws SQLException {
                                        return newsDao.selectAllForCurrentMarketSortByDate();
                                    }
                                }.execute();
                            }
                        });
            }
        });
    }

    /**
     * save the articles into the database in background and do sanity check on it.
     *
     * @param newsList      The news list
     * @param robbinsPromotions The robbins promotions already read
     * @param lastCorrectTimestamp The last correct timestamp for the Lubricants News
     * @throws java.sql.SQLException Exception thrown when there is error while handling db operation
     */
    private static void saveNews(List<LubricantsNews> newsList, List<RobbinsPromotion> robbinsPromotions, String lastCorrectTimestamp) throws SQLException {
        // Null entries are skipped. newsList itself must not be null, because the for-each loop
        // would throw.
        List<LubricantsNews> currentNews = new ArrayList<>();
        List<LubricantsNews> deletedNews = new ArrayList<>();
        List<LubricantsNews> dbNews = newsDao.selectAll();

        Date now = new Date(System.currentTimeMillis());

        for (LubricantsNews news : newsList) {
            if (news != null) {
                // Status 9, or an end date already passed, sends an article to deletion instead of
                // saving it.
                if (deletedStatus.equals(news.getStatus()) || (news.getEndDate() != null && news.getEndDate().before(now))) {
                    deletedNews.add(news);
                } else {
                    currentNews.add(news);
                }
            }
        }

        // Only when no usable previous timestamp exists ("", "0" or null) is the response compared
        // with the whole table.
        if(lastCorrectTimestamp == null || lastCorrectTimestamp.equals("") || lastCorrectTimestamp.equals("0")) {
            deletedNews = collectObsoleteNews(currentNews, deletedNews, dbNews, lastCorrectTimestamp);
        }

        // remove deleted news from database (if any)
        for (LubricantsNews currentDeletedNews : deletedNews) {
            // Looks up the stored row by id so the database entity is deleted, not the object that
            // came from the backend.
            LubricantsNews newsToDelete = newsDao.selectById(currentDeletedNews.getId());
            newsDao.delete(newsToDelete);
        }

        // now save new news to db, fix all flag etc
        List<LubricantsNews> news = prepareNews(currentNews, robbinsPromotions);

        newsDao.createOrUpdate(news);
    }

    /**
     * Collect the news that are present in the database but not in the response from the backend.
     *
     * @param currentNews The news in the backend
     * @param deletedNews The actual news that should be deleted
     * @param dbNews The news currently stored in db
     * @param lastCorrectTimestamp Not used
     * @return list of news to delete
     */
    private static List<LubricantsNews> collectObsoleteNews(List<LubricantsNews> currentNews, List<LubricantsNews> deletedNews, List<LubricantsNews> dbNews, String lastCorrectTimestamp) {
        // Starts from the explicit deletions. A stored id that the backend marked deleted is also
        // absent from currentNews, so it can appear twice in the result.
        List<LubricantsNews> finalDeleteNews = new ArrayList<>(deletedNews);
        for (LubricantsNews n : dbNews) {
            boolean isOk = false;
            for (LubricantsNews backendNews : currentNews) {
                // Every backend article must have a non-null id.
                if (backendNews.getId().equals(n.getId())) {
                    isOk = true;
                    break;
                }
            }

            if (!isOk) {
                finalDeleteNews.add(n);
            }

        }

        return finalDeleteNews;
    }

    /**
     * Set market and is read before saving to database.
     *
     * @param news The list of news.
     * @param robbinsNews The list of promotions
     * @return The list of news
     */
    private static List<LubricantsNews> prepareNews(List<LubricantsNews> news, List<RobbinsPromotion> robbinsNews) {
        for (LubricantsNews n : news) {
            // UserSession.market must be set, because selectAllForCurrentMarketSortByDate only
            // returns news stored with this market code.
            n.setMarket(UserSession.market.getIsoCode());

            // Promotions can only set isRead to true, never back to false. With null promotions
            // the value from the backend is kept.
            if(robbinsNews != null) {
                for (RobbinsPromotion rp : robbinsNews) {
                    if (n.getId().equals(rp.getRobbinsPromotionId())) {
                        n.setIsRead(true);
                        break;
                    }
                }
            }
        }

        return news;
    }

    /**
     * Mark all news as old and reset the badge count.
     */
    public static void markAllNewsAsOld() {
        // Runs with no listener; the badge is reset only after the database update has finished.
        new MGDatabaseTask<Void, Void>(null) {
            @Override
            protected Void dbOperation(Void... params) throws SQLException {
                newsDao.updateAllNewsAsOld();
                return null;
            }

            @Override
            protected void doPostExecute(Void result) {
                // reset the counter
                BadgeIcon.NewsAndPromotions.updateCount(0);
            }
        }.execute();
    }

    /**
     * Mark a single news as seen (no longer new) and return the updated count of new news.
     *
     * @param id The news id of the news
     * @param listener The listener
     */
    public static void markNewsAsSeen(final String id, final MGBusinessDatabaseListenerI<Integer> listener) {
        new MGDatabaseTask<Integer, Integer>(listener) {
            @Override
            protected Integer dbOperation(Integer... params) throws SQLException {
                LubricantsNews dbNews = newsDao.selectById(id);
                // Counted before the lookup so an unknown id still returns the current count.
                int count = newsDao.getNewNews();

                if (dbNews != null) {
                    //Mark the news as not new and save
                    dbNews.setIsNew(false);

                    newsDao.update(dbNews);

                    //Recount the new news
                    count = newsDao.getNewNews();
                }

                return count;
            }

            @Override
            protected void doPostExecute(Integer result) {
                BadgeIcon.NewsAndPromotions.updateCount(result);
            }
        }.execute();
    }

    /**
     * Mark news as read:
     *
     * @param id The news id
     * @param listener The listener
     */
    public static void markNewsAsRead(final String id, final MGBusinessDatabaseListenerI<Void> listener) {
        new MGDatabaseTask<Void, Void>(listener) {
            private Integer newNewsCount;

            @Override
            protected Void dbOperation(Void... params) throws SQLException {
                LubricantsNews dbNews = newsDao.selectById(id);

                if (dbNews != null) {
                    //Mark the promotion as read and save
                    dbNews.setIsRead(true);

                    newsDao.update(dbNews);
                }

                // Counted after the update so the badge already leaves this item out.
                newNewsCount = newsDao.getNewNews();

                if (dbNews != null) {
                    // Posted from the background operation after the local save. The request has
                    // no callback, so a failure does not undo the local read flag.
                    postPromotionRead(dbNews);
                }

                return null;
            }

            @Override
            protected void doPostExecute(Void result) {
                if (newNewsCount != null) {
                    BadgeIcon.NewsAndPromotions.updateCount(newNewsCount);
                }
            }
        }.execute();
    }

    /**
     * Make the request for marking a promotion as read
     *
     * @param news The news to be marked as read
     */
    private static void postPromotionRead(LubricantsNews news) {
        // prepare data
        PromotionsWrapper wrapper = new PromotionsWrapper();
        List<RobbinsPromotion> promotionList = new ArrayList<>();
        RobbinsPromotion robbinsPromotion = new RobbinsPromotion();
        // The news id is sent as the promotion id, the same match prepareNews uses when reading
        // promotions back.
        robbinsPromotion.setRobbinsPromotionId(news.getId());
        robbinsPromotion.setReadDate(new Date());
        promotionList.add(robbinsPromotion);
        wrapper.setPromotions(promotionList);

        //post the read promotion for the current user
        new PostRobbinsPromotionsWebService().execute(new RobbinsPromotionAuthParam(RobbinsAnonymousUserBusiness.getAnonymousUserId(), wrapper), null);
    }
}
