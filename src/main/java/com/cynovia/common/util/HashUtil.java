package com.cynovia.common.util;

import com.telnono.mgcommon.util.MGHashUtil;

/**
 * An extension of the util object in mg commons for hash purposes.
 */
public class HashUtil extends MGHashUtil {

}
