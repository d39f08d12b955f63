/*
 * Pairs a brand code with a name as two public fields.
 */
package com.bellabex.autopartsmaster.data.entity;

/**
 * 结构系统品牌
 */
public class StructureBrandEntity {

    public String brandcode;
    public String name;
}
