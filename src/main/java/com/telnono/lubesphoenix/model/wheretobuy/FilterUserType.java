package com.telnono.lubesphoenix.model.wheretobuy;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The store kind the where-to-buy list is filtered on. userType is one of the
 * {@link com.telnono.lubesphoenix.service.wheretobuy.StoreType} values, or empty for no filter.
 */
@DatabaseTable
public class FilterUserType implements Cloneable {

    @DatabaseField(id = true)
    private Integer id;

    @DatabaseField
    private String userType;

    public FilterUserType() {
    }

    public FilterUserType(Integer id, String userType) {
        this.id = id;
        this.userType = userType;
    }

    public String getUserType() {
        return userType;
    }

    /**
     * A copy with the same id and user type.
     */
    @Override
    public FilterUserType clone() {
        return new FilterUserType(id, userType);
    }

    /**
     * Two filters are equal when both id and user type are equal (nulls included).
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        FilterUserType other = (FilterUserType) obj;
        return (id == null ? other.id == null : id.equals(other.id))
                && (userType == null ? other.userType == null : userType.equals(other.userType));
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((id == null) ? 0 : id.hashCode());
        result = prime * result + ((userType == null) ? 0 : userType.hashCode());
        return result;
    }
}
