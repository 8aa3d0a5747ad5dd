/*
 * Serializable record for a catalog node, carrying its parent id, floor, parent path, explanation
 * and order value.
 */
package com.beltenia.dyschool.bean;

import java.io.Serializable;

public class CatalogBean implements Serializable{
    public String cId;
    public String cOrgName;
    public String cName;
    public String cParentId;
    public int cFloor;
    public String cParentPath;
    public String cExplain;
    public int cOrder;
}
