package com.cynovia.common.database.dao.globalconfig;

import com.telnono.mgcommon.database.MGBaseDao;
import com.cynovia.common.model.global.TranslationRow;

import java.sql.SQLException;
import java.util.List;

/**
 * the translation dao access
 */
public class TranslationDao extends MGBaseDao<TranslationRow, Integer> {

    /**
     * Select a list of translation rows that have a parent key as provided.
     * @param translationPArentKey The parent row of the translation rows.
     * @return List of translation rows.
     * @throws SQLException If something went wrong during access.
     */
    public List<TranslationRow> selectByParentKey(String translationPArentKey) throws SQLException {
        // Exact match on the parentKey column, which must stay in step with the TranslationRow
        // mapping; no match gives an empty list.
        return dao.queryBuilder().where().eq("parentKey", translationPArentKey).query();
    }
}
