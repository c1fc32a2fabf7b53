/*
 * A Date that takes and reports Unix seconds while storing milliseconds inside, so getTime gives
 * seconds.
 */
package com.telnono.lubesphoenix.model.community;

import java.util.Date;

public class SecondsDate extends Date {

    private static final long serialVersionUID = 8148007733790847262L;

    public SecondsDate(Long timestampSeconds) {
        super(timestampSeconds * 1000);
    }

    /**
     * A SecondsDate reports seconds, so its time is scaled back to milliseconds; a plain Date is
     * copied as is.
     */
    public SecondsDate(Date date) {
        super(date instanceof SecondsDate ? date.getTime() * 1000 : date.getTime());
    }

    @Override
    public long getTime() {
        return super.getTime() / 1000;
    }
}
