/*
 * Generic holder for three values of independent types T, R and E.
 */
package com.bellabex.autopartsmaster.data.entity;

public class ThreeBean<T,R,E>{
    public T one;
    public R two;
    public E three;
}
