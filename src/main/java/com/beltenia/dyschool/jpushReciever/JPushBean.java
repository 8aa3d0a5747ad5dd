/*
 * Holds three string ids, fwId, aId and nId, which match parameter names used in ApiService.
 */
package com.beltenia.dyschool.jpushReciever;

public class JPushBean {
    public String fwId;
    public String aId;
    public String nId;
}
