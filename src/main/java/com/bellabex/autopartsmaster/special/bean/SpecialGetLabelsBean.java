/*
 * Holds only a list of part search results under the key parts.
 */
package com.bellabex.autopartsmaster.special.bean;

import java.util.List;

public class SpecialGetLabelsBean {

    public List<SpecialPartSearchBean> parts;


}
