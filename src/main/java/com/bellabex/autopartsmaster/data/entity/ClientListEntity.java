/*
 * Groups client lists returned together: user data, agencies, grades and visits.
 */
package com.bellabex.autopartsmaster.data.entity;

import java.util.List;

public class ClientListEntity {

    public List<ClientEntity> user_data_list;
    public List<CrmPayListBean> user_agency_list;
    public List<ClientEntity> user_grades_list;
    public List<VisitBean> user_visit_list;
}
