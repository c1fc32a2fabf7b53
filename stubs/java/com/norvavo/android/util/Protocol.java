/*
 * Stand-in for the norvavo bug-report SDK's Protocol constants: the status codes the report
 * server answers with.
 */
package com.norvavo.android.util;

/**
 * Constants of the report server protocol.
 */
public final class Protocol {

    private Protocol() {
    }

    /**
     * Server codes.
     */
    public static final class SC {

        private SC() {
        }

        /**
         * The "status" of an answer.
         */
        public enum StatusType {
            OK,
            BAD_SESSION,
            INTERNAL_ERROR,
            UNKNOWN;

            /**
             * @return the status of that name (any case), or UNKNOWN.
             */
            public static StatusType fromString(String status) {
                if (status != null) {
                    for (StatusType type : values()) {
                        if (type.name().equalsIgnoreCase(status.trim())) {
                            return type;
                        }
                    }
                }
                return UNKNOWN;
            }
        }
    }
}
