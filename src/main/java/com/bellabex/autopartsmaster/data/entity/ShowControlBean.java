/*
 * Holds one public int per brand key with no behaviour; Gson fills each field from the JSON key of
 * the same name. A key missing from the input leaves its field at 0, so a 0 value and an absent
 * key cannot be told apart.
 */
package com.bellabex.autopartsmaster.data.entity;

import com.google.gson.annotations.SerializedName;

public class ShowControlBean {
    public int abarth;
    public int acura;
    public int aion;
    public int aito;
    public int aiways;
    public int alfaromeo;
    public int astonmartin;
    public int audi;
    public int avatr;
    public int baic;
    public int baojun;
    public int bentley;
    public int benz;
    public int bjev;
    public int bmw;
    public int buick;
    public int bullstuff;
    public int byd;
    public int cadillac;
    public int cakcauto;
    public int changan;
    public int chevrolet;
    public int chrysler;
    public int citroen;
    public int deepal;
    public int denza;
    public int dfc;
    public int dfpv;
    public int dfsk;
    public int dodge;
    public int ds;
    public int enovate;
    public int fawhq;
    public int fawjiefang;
    public int ferrari;
    public int fiat;
    public int ford;
    public int formub;
    public int foton;
    public int geely;
    public int gmc;
    public int greatwall;
    public int haima;
    public int haval;
    public int honda;
    public int hongyan;
    public int hozon;
    public int hummer;
    public int hwasdan;
    public int hyundai;
    public int infiniti;
    public int isuzu;
    public int jac;
    public int jaguar;
    public int jeep;
    public int jetour;
    public int jmc;
    public int kia;
    /**
     * The field keeps its underscore, so under Gson's default field naming the key must be exactly
     * "land_rover".
     */
    public int land_rover;
    public int leapmotor;
    public int lexus;
    public int lincoln;
    public int lixiang;
    public int lotus;
    public int luxeed;
    public int lynkco;
    public int maextro;
    public int maserati;
    public int maybach;
    public int mazda;
    public int mclaren;
    public int minis;
    public int mitsubishi;
    public int morrisgarages;
    public int mustang;
    public int mychery;
    public int mycheryev;
    public int nio;
    public int nissan;
    public int ora;
    public int peugeot;
    public int polestar;
    public int porsches;
    public int qiyuan;
    public int qoros;
    public int renault;
    public int roewe;
    /**
     * Java identifiers cannot contain a hyphen, so the annotation maps the JSON key "rolls-royce"
     * onto rollsroyce.
     */
    @SerializedName("rolls-royce")
    public int rollsroyce;
    public int saab;
    public int seat;
    public int seres;
    public int shanqi;
    public int skoda;
    public int smart;
    public int stargazy;
    public int stelato;
    public int subaru;
    public int suzuki;
    public int tesla;
    public int toyota;
    public int trumpchi;
    public int uni;
    public int volvos;
    public int vwag;
    public int weltmeister;
    public int wey;
    public int wuling;
    public int xiaopeng;
    public int xugong;
    public int yutong;
    public int zeekr;
    public int zhongqi;
}
