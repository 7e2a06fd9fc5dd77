/*
 * Plain entity that afinal's SQLite annotations map to table tvscollect, with id as the key
 * column; the channel name, channel picture and tvindex values are stored and read back through
 * their getters and setters.
 */
package com.app.mitevia.dao.bean;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;

@Table(name = "tvscollect")
public class TVSCollect {

	@Id(column = "id")
	private int id;
	private String channelname;
	private String channelpic;
	private int tvindex;

	public String getChannelname() {
		return channelname;
	}

	public String getChannelpic() {
		return channelpic;
	}

	public int getId() {
		return id;
	}

	public int getTvindex() {
		return tvindex;
	}

	public void setChannelname(String channelname) {
		this.channelname = channelname;
	}

	public void setChannelpic(String channelpic) {
		this.channelpic = channelpic;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setTvindex(int tvindex) {
		this.tvindex = tvindex;
	}

}
