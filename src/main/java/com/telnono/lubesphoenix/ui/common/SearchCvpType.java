/*
 * Declares the two constants miGarage and lubematch; the enum holds no other state.
 */
package com.telnono.lubesphoenix.ui.common;

/**
 * SearchCvpType.java
 */
public enum SearchCvpType {
    miGarage,
    lubematch
}
