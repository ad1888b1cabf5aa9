/*
 * View that also receives a callback after a plan is added.
 */
package com.alvatec.farmuser.plan;

public interface PlanAddView extends PlanView  {

    void onAddSuccess();
}
