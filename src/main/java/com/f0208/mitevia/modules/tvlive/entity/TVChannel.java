/*
 * One live channel, with its id, name, image address and two stream address fields.
 */
package com.f0208.mitevia.modules.tvlive.entity;

public class TVChannel {
    public int id;
    public String imgUrl;
    public String name;
    public String playAddress;
    public String playurl;
}
