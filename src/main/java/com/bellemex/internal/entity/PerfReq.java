/*
 * Times one request and records its outcome: start and stop stamp wall-clock milliseconds, getRTT
 * returns their difference, and a PerformanceStatus and request id travel with the timing.
 */
package com.bellemex.internal.entity;

import java.util.Date;

/**
 * Basic class for handling of performance statistics.
 */
public class PerfReq {

    /**
     * Both stay zero until stamped, so getRTT returns 0 before start, and a large negative value
     * if start ran but stop did not.
     */
    private long startTime = 0, endTime = 0;
    /** Hold Request Id for the Performance fetching */
    private String requestId;
    private PerformanceStatus Status = PerformanceStatus.UNKNOWN;

    public void start() {
        // Date reads the system clock, so a clock change between start and stop skews getRTT.
        startTime = new Date().getTime();
    }

    public void stop() {
        endTime = new Date().getTime();
    }

    public long getRTT() {
        return endTime - startTime;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public PerformanceStatus getStatus() {
        return Status;
    }

    public void setStatus(PerformanceStatus status) {
        this.Status = status;
    }

    /**
     * General status definitions.
     */
    public enum PerformanceStatus {
        OK("OK"),
        OFFLINE("OFFLINE"),
        TIMEOUT("TIMEOUT"),
        JSON_PARSE_ERROR("JSON_PARSE_ERROR"),
        /**
         * The HTTP constants print their numeric code, e.g. HTTP_BAD_GATEWAY.toString() gives
         * "HTTP_502"; the others print their own name.
         */
        HTTP_BAD_GATEWAY("HTTP_502"),
        HTTP_NOT_IMPLEMENTED("HTTP_501"),
        HTTP_FORBIDDEN("HTTP_403"),
        ERROR("ERROR"),
        UNKNOWN("UNKNOWN");

        private String status;

        /**
         * Constructor for the PerformanceStatus values.
         */
        PerformanceStatus(String status) {
            this.status = status;
        }

        /**
         * Returns current status.
         */
        @Override
        public final String toString() {
            return status;
        }
    }
}
