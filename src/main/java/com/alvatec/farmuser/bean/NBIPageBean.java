/*
 * Carries the paging data of a list response: amounts, current page and page count. All are stored
 * as strings and read back as ints.
 */
package com.alvatec.farmuser.bean;

public class NBIPageBean implements NBIBaseBean {
    /**
     * page_amount : 1
     * total_amount : 1
     * page_num : 1
     * page_count : 1
     */

    private String page_amount;
    private String total_amount;
    private String page_num;  //当前页
    private String page_count;  //总页码

    public void setPage_amount(String page_amount) {
        this.page_amount = page_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public void setPage_num(String page_num) {
        this.page_num = page_num;
    }

    public void setPage_count(String page_count) {
        this.page_count = page_count;
    }

    /**
     * Integer.parseInt throws on null or non-numeric text, so an unset or bad value logs its stack
     * trace and returns 0, while "3" gives 3. The other three getters follow the same rule.
     */
    public int getPage_amount() {
        try {
            return Integer.parseInt(page_amount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public int getTotal_amount() {
        try {
            return Integer.parseInt(total_amount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public int getPage_num() {
        try {
            return Integer.parseInt(page_num);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public int getPage_count() {
        try {
            return Integer.parseInt(page_count);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Prints the raw strings, so an unset field shows here as null even though its getter returns
     * 0.
     */
    @Override
    public String toString() {
        return "NBIPageBean{" +
                "page_amount='" + page_amount + '\'' +
                ", total_amount='" + total_amount + '\'' +
                ", page_num='" + page_num + '\'' +
                ", page_count='" + page_count + '\'' +
                '}';
    }
}
