/*
 * Turns service parameter strings into lists of business entries, each with a chosen drawable, an
 * unchosen drawable and a colour resource. getBusinessList calls getBusinessBeanList once for each
 * ServiceParameterBean. The outer list therefore keeps the parameter order, and each inner list
 * keeps the item order within that string. isChosen starts false and is left for callers to
 * toggle.
 */
package com.beltenia.dyschool.bean;

import com.beltenia.dyschool.R;

import java.util.ArrayList;
import java.util.List;

public class BusinessBean {

    public String businessName;
    public String businessId;
    public int resIdChoose;
    public int resIdUnChoose;
    public int resColor;

    /**
     * Selection flag; the parser never sets it.
     */
    public boolean isChosen;

    public BusinessBean() {
    }

    public BusinessBean(String businessName, String businessId, int resIdChoose, int resIdUnChoose, int resColor) {
        this.businessName = businessName;
        this.businessId = businessId;
        this.resIdChoose = resIdChoose;
        this.resIdUnChoose = resIdUnChoose;
        this.resColor = resColor;
    }

    //解析业务数据，格式为 "名称:id,名称:id"
    static public List<BusinessBean> getBusinessBeanList(String spParaValue) {
        // An empty input still splits into one empty item; an item without a ':' id is skipped.
        String[] businessDataArray = spParaValue.split(",");
        List<BusinessBean> businessBeanList = new ArrayList<>();
        for (String businessData : businessDataArray) {
            String[] businessItemDataArray = businessData.split(":");
            if (businessItemDataArray.length < 2) continue;
            // Only the first two ':' parts are used. For example, "A:3:x" gives the name "A" and
            // the id "3", and "x" is ignored.
            String businessId = businessItemDataArray[1];
            int resIdChoose = 0;
            int resIdUnChoose = 0;
            int resColor = 0;
            // The id must parse as an integer, or Integer.valueOf throws NumberFormatException.
            // Ids outside 1 to 5 match no case, so all three resource values stay 0.
            switch (Integer.valueOf(businessId)) {
                case 1:
                    resIdChoose = R.drawable.wlyw_w;
                    resIdUnChoose = R.drawable.wlyw_g;
                    resColor = R.color.yellow_orange_mid;
                    break;
                case 2:
                    resIdChoose = R.drawable.wlbz_w;
                    resIdUnChoose = R.drawable.wlbz_g;
                    resColor = R.color.green_yellowe;
                    break;
                case 3:
                    resIdChoose = R.drawable.hqbz_w;
                    resIdUnChoose = R.drawable.hqbz_g;
                    resColor = R.color.green_mid;
                    break;
                case 4:
                    resIdChoose = R.drawable.ykt_w;
                    resIdUnChoose = R.drawable.ykt_g;
                    resColor = R.color.blue;
                    break;
                case 5:
                    resIdChoose = R.drawable.zfyw_w;
                    resIdUnChoose = R.drawable.zfyw_g;
                    resColor = R.color.red;
                    break;
            }
            // The raw id text is stored, not the parsed number. "A:03" therefore gets businessId
            // "03" but still takes the case 3 resources.
            businessBeanList.add(new BusinessBean(businessItemDataArray[0], businessItemDataArray[1], resIdChoose, resIdUnChoose, resColor));
        }

        return businessBeanList;
    }

    /**
     * Returns one inner list per parameter, and an empty input list gives an empty result.
     */
    static public List<List<BusinessBean>> getBusinessList(List<ServiceParameterBean> serviceParameterBeanList) {

        List<List<BusinessBean>> businessList = new ArrayList<>();
        for (ServiceParameterBean serviceParameterBean : serviceParameterBeanList) {
            businessList.add(getBusinessBeanList(serviceParameterBean.spParaValue));
        }

        return businessList;
    }
}
