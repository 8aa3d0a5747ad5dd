/*
 * Holds one grid tile keyed by componentId, plus static helpers that turn a tile list into an id
 * array and a colon-and-comma string into tiles. The grid adapter draws componentId 0 as its extra
 * last tile.
 */
package com.beltenia.dyschool.ui.main.informationSearch;

import java.util.ArrayList;
import java.util.List;

public class ComponentBean {

    public String imageRes;
    /**
     * Flipped by the choose-more adapter's click handler, which shows it as the tile's status
     * text.
     */
    public boolean isChosen;
    public String name;
    public int componentId;

    public ComponentBean() {
    }

    public ComponentBean(int componentId) {
        this.componentId = componentId;
    }

    /**
     * Copies ids slot by slot, so the array has the list's length; a bean with id 0 leaves its
     * slot at the default 0, e.g. ids 1,3,0 give {1,3,0}.
     */
    public static int[] transBeanToInt(List<ComponentBean> componentBeanList) {
        int len = componentBeanList.size();
        int[] componentIds = new int[len];
        for (int i = 0; i < len; i++) {
            if (componentBeanList.get(i).componentId != 0) {
                componentIds[i] = componentBeanList.get(i).componentId;
            }
        }
        return componentIds;
    }

    /**
     * Each comma-separated part needs a colon with an integer after it; "a:4,b:2" gives ids 4 then
     * 2, while a part without a colon or with a non-number throws.
     */
    public static List<ComponentBean> getComponentList(String componentStr) {
        List<ComponentBean> componentBeanList = new ArrayList<>();
        String[] parts = componentStr.split(",");
        int len = parts.length;
        for (int i = 0; i < len; i++) {
            String[] pair = parts[i].split(":");
            componentBeanList.add(new ComponentBean(Integer.valueOf(pair[1])));
        }
        return componentBeanList;
    }

}
