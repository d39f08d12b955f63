/*
 * Title row of the multi-item detail list that holds one heading string.
 */
package com.bellabex.autopartsmaster.data.entity;

public class PartDetailsTitleEntity extends PartDetailsEntity {

    public String title;
}
