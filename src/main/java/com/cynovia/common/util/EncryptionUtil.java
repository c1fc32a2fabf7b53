package com.cynovia.common.util;

import com.telnono.mgcommon.util.MGEncryptionUtil;

/**
 * An extension of the MGEncryptionUtil object in mg commons.
 */
public class EncryptionUtil extends MGEncryptionUtil {
}
