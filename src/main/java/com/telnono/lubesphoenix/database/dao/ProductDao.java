package com.telnono.lubesphoenix.database.dao;

import com.telnono.lubesphoenix.model.vehicle.Product;
import com.telnono.mgcommon.database.MGBaseDao;

/**
 * The Dao of the {@link Product} class.
 */
public class ProductDao extends MGBaseDao<Product, Integer> {

}
