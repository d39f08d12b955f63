package com.bellabex.autopartsmaster.data.entity;

import java.util.List;

/**
 * A month of CRM notes laid out as calendar cells. Cells before the first day of the month are
 * fillers with day_of_month 0.
 */
public class NoteEntity {

    public List<NotesListBean> notes_list;

    /**
     * One calendar cell. notes_item is expected for every cell, empty when the day has no notes.
     */
    public static class NotesListBean {
        public int day_of_month;
        public boolean is_today;
        public List<NotesItemBean> notes_item;
    }

    /**
     * One note: the customer it is about.
     */
    public static class NotesItemBean {
        public String company;
        public String full_name;
        public String phone;

        public String getCompany() {
            return company;
        }

        public String getFull_name() {
            return full_name;
        }

        public String getPhone() {
            return phone;
        }
    }
}
