/*
 * Stores a two-level TranslationGson object as flat rows and rebuilds it by reflection. Saving
 * walks each declared field of TranslationGson as a category and each declared field of that
 * category's object. Every non-null value becomes a row whose parent key is the category field
 * name and whose key is the child field name, and the rows replace the stored set through
 * cleanAndInsert. Loading reverses this: it creates each category's type and fills its child
 * fields from a map keyed by the parent and child names.
 */
package com.cynovia.common.business;

import com.telnono.mgcommon.task.MGDatabaseTask;
import com.cynovia.common.database.dao.globalconfig.TranslationDao;
import com.cynovia.common.model.global.TranslationGson;
import com.cynovia.common.model.global.TranslationRow;

import java.lang.reflect.Field;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TranslationBusiness {

    /**
     * Instance of the dao to use for querying and persisting the translations.
     */
    private static TranslationDao translationDao = new TranslationDao();

    /**
     * Save all translations.
     *
     * @param translations The translations to save.
     */
    public static void saveTranslations(final TranslationGson translations) {
        // Built with a null listener, so the method returns nothing to its caller.
        new MGDatabaseTask<Void, Void>(null) {
            @Override
            protected Void dbOperation(Void[] params) throws SQLException {
                return replaceTranslations(params);
            }

            protected Void replaceTranslations(Void... params) throws SQLException {
                List<TranslationRow> newRowList = new ArrayList<>();

                // A null argument still reaches cleanAndInsert, but with an empty row list.
                if (translations != null) {
                    for (Field categoryField : TranslationGson.class.getDeclaredFields()) {
                        String categoryFieldName = categoryField.getName();

                        try {
                            Object categoryObject = categoryField.get(translations);
                            if (categoryObject != null) {
                                for (Field childField : categoryObject.getClass().getDeclaredFields()) {
                                    // Null child values produce no row, so they load back as null.
                                    if (childField.get(categoryObject) != null) {
                                        TranslationRow row = new TranslationRow();
                                        row.setParentKey(categoryFieldName);
                                        row.setKey(childField.getName());
                                        // String.valueOf stores values of any type as text.
                                        row.setValue(String.valueOf(childField.get(categoryObject)));

                                        newRowList.add(row);
                                    }
                                }
                            }
                        } catch (IllegalAccessException | IllegalArgumentException e) { /* Ignore field */ }
                    }
                }

                translationDao.cleanAndInsert(newRowList);
                return null;
            }

        }.execute();
    }

    /**
     * Load all translations.
     *
     * @throws SQLException Throws dao exception.
     */
    static TranslationGson loadTranslations() throws SQLException {
        List<TranslationRow> list = translationDao.selectAll();
        Map<String, String> map = new HashMap<>();

        // A null result from selectAll leaves the map empty, so every field loads as null.
        if (list != null) {
            for (TranslationRow row : list) {
                // The key joins the names with no separator, so parent "ab" with key "c" and
                // parent "a" with key "bc" both map to "abc".
                map.put(row.getParentKey() + row.getKey(), row.getValue());
            }
        }

        TranslationGson finalTranslation = new TranslationGson();

        for (Field categoryField : TranslationGson.class.getDeclaredFields()) {
            Object categoryInstance = null;

            try {
                // Each category gets a fresh instance of its declared type, so categories are
                // non-null even when no rows are stored.
                categoryInstance = categoryField.getType().newInstance();
                categoryField.set(finalTranslation, categoryInstance);
            } catch (IllegalAccessException | IllegalArgumentException | InstantiationException e) { /* Ignore field */ }

            for (Field childField : categoryField.getType().getDeclaredFields()) {
                try {
                    // Missing keys give null from the map, so absent translations become null
                    // fields.
                    String childValue = map.get(categoryField.getName() + childField.getName());
                    // Setting a String into a non-String field throws IllegalArgumentException,
                    // which is caught, so only String fields are restored.
                    childField.set(categoryInstance, childValue);
                } catch (IllegalAccessException | IllegalArgumentException e) { /* Ignore field */ }
            }
        }

        return finalTranslation;
    }
}
