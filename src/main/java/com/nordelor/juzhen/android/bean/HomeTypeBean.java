/*
 * Holds a task number, a task name and a selected flag for one entry, all three set by the
 * constructor.
 */
package com.nordelor.juzhen.android.bean;

public class HomeTypeBean {

    public HomeTypeBean(int taskNu, String taskName,Boolean Select) {
        this.taskNu = taskNu;
        this.taskName = taskName;
        IsSelect=Select;
    }
    private int  taskNu;
    public int getTaskNu() {
        return taskNu;
    }

    public void setTaskNu(int taskNu) {
        this.taskNu = taskNu;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public Boolean getSelect() {
        return IsSelect;
    }

    public void setSelect(Boolean select) {
        IsSelect = select;
    }

    private String taskName;
    /**
     * A boxed Boolean, so a null passed in is kept. Unboxing it, as in if (getSelect()), then
     * throws NullPointerException.
     */
    private Boolean IsSelect ;

}
