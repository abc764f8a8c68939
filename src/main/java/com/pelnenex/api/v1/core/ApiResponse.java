/*
 * Pairs a dispatch Result with its runtime class name, taken once at construction.
 */
package com.pelnenex.api.v1.core;

import net.customware.gwt.dispatch.shared.Result;

public class ApiResponse {

    public static final String API_RESULT = "result";
    public static final String RESULT_NAME = "resultName";
    private final Result result;
    private final String resultName;

    public ApiResponse(Result result){
        this.result = result;
        // A null result throws NullPointerException here.
        this.resultName = result.getClass().getName();
    }

    public Result getResult() {
        return result;
    }

    public String getResultName() {
        return resultName;
    }
}
