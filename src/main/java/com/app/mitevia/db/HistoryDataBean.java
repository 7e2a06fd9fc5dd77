/*
 * Mutable record for one watch-history entry, persisted by HistoryDataBeanDao into table
 * HISTORY_DATA_BEAN, with one field per column.
 */
package com.app.mitevia.db;

/**
 * @Function: 视频历史记录
 */
public class HistoryDataBean {

    /**
     * Row key; 0 marks a bean not yet saved, which the DAO leaves unbound on insert so SQLite
     * assigns the id and writes it back here.
     */
    private long id ;

    //用户ID
    private int  userId ;

    //视频ID
    private String  videoId ;

    //第几集
    private String  numbers ;

    //集数位置
    private int  numPosition ;

    //播放进度
    private long progress;
    //视频名
    private String videoName ;

    //视频图片
    private String imageUrl ;

    //视频类型
    private String videoType ;

    //时间
    private long times ;
    
	/**
	 * Argument order matches the column order 0 to 9 that readEntity passes from the cursor, so
	 * reordering these parameters breaks row loading.
	 */
	public HistoryDataBean(long id, int userId, String videoId, String numbers, int numPosition, long progress,
			String videoName, String imageUrl, String videoType, long times) {
		this.id = id;
		this.userId = userId;
		this.videoId = videoId;
		this.numbers = numbers;
		this.numPosition = numPosition;
		this.progress = progress;
		this.videoName = videoName;
		this.imageUrl = imageUrl;
		this.videoType = videoType;
		this.times = times;
	}

	/**
	 * Leaves id at 0 and the strings null, the state callers fill through setters before calling
	 * insertHistory.
	 */
	public HistoryDataBean() {
	}

	public long getId() {
		return this.id;
	}

	public String getImageUrl() {
		return this.imageUrl;
	}

	public int getNumPosition() {
		return this.numPosition;
	}

	public String getNumbers() {
		return this.numbers;
	}

	public long getProgress() {
		return this.progress;
	}

	/**
	 * Sort key for HistoryDBUtil.getHistoryAll, which lists rows by descending times.
	 */
	public long getTimes() {
		return this.times;
	}

	public int getUserId() {
		return this.userId;
	}

	public String getVideoId() {
		return this.videoId;
	}

	public String getVideoName() {
		return this.videoName;
	}

	public String getVideoType() {
		return this.videoType;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setNumPosition(int numPosition) {
		this.numPosition = numPosition;
	}

	public void setNumbers(String numbers) {
		this.numbers = numbers;
	}

	public void setProgress(long progress) {
		this.progress = progress;
	}

	public void setTimes(long times) {
		this.times = times;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}

	public void setVideoName(String videoName) {
		this.videoName = videoName;
	}

	public void setVideoType(String videoType) {
		this.videoType = videoType;
	}

}
