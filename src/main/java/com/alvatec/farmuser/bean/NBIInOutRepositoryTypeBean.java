/*
 * Defines the movement types for stock going into and out of the warehouse, and supplies the fixed
 * choices for each direction. getInitList builds inbound types 1, 2 and 5 or outbound types 3, 4
 * and 6 with localized names, all unselected. getType maps a type id back to its direction.
 */
package com.alvatec.farmuser.bean;

import com.alvatec.farmuser.R;
import com.alvatec.farmuser.NBIApplication;

import java.util.ArrayList;

public class NBIInOutRepositoryTypeBean implements NBIBaseBean {

    public String typeName;
    public String typeId;
    public boolean isSelected;

    public NBIInOutRepositoryTypeBean()
    {

    }

    public NBIInOutRepositoryTypeBean(String typeId,String typeName)
    {
        this.typeId = typeId;
        this.typeName = typeName;
    }

    /**
     * Builds a new list of new items on each call, so marking isSelected on one list leaves other
     * lists untouched.
     */
    public static ArrayList<NBIInOutRepositoryTypeBean> getInitList(boolean isInbound)
    {
        ArrayList<NBIInOutRepositoryTypeBean> list = new ArrayList<>();
        if(isInbound)
        {
            list.add(new NBIInOutRepositoryTypeBean("1", NBIApplication.Companion.requireContext().getString(R.string.inout_type_purchase)));
            list.add(new NBIInOutRepositoryTypeBean("2", NBIApplication.Companion.requireContext().getString(R.string.inout_type_return)));
            list.add(new NBIInOutRepositoryTypeBean("5", NBIApplication.Companion.requireContext().getString(R.string.inout_type_sale)));
        }else
        {
            list.add(new NBIInOutRepositoryTypeBean("3",NBIApplication.Companion.requireContext().getString(R.string.inout_type_harvest)));
            list.add(new NBIInOutRepositoryTypeBean("4",NBIApplication.Companion.requireContext().getString(R.string.inout_type_use)));
            list.add(new NBIInOutRepositoryTypeBean("6",NBIApplication.Companion.requireContext().getString(R.string.inout_type_loss)));
        }

        return list;
    }

    /**
     * Returns 2 for ids "3", "4" and "6", the outbound choices from getInitList. It returns 1 for
     * any other id, including "1", "2", "5" and unknown values. A null typeId makes the string
     * switch throw NullPointerException.
     */
    public int getType()
    {
        switch (typeId)
        {
            case "3":
            case "4":
            case "6":
                return 2;
            default:
                return 1;
        }
    }
}
