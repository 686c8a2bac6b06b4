/*
 * Chained setters each store one part and return the builder; build() passes the stored values,
 * the picture array itself included, to ShareParams.
 */
package com.quanenix.social.model;

/** Collects the parts of a share, then build() gives the ShareParams. */
public class ShareParamsBuilder {
	private String url;
	private String title;
	private String content;
	/**
	 * Starts as an empty array, so a share built without pictures has a length of 0 and QQ gets no
	 * picture.
	 */
	private String[] imageUrls = new String[0];

	public ShareParamsBuilder setUrl(String url) {
		this.url = url;
		return this;
	}

	public ShareParamsBuilder setTitle(String title) {
		this.title = title;
		return this;
	}

	public ShareParamsBuilder setContent(String content) {
		this.content = content;
		return this;
	}

	public ShareParamsBuilder setImageUrls(String[] imageUrls) {
		this.imageUrls = imageUrls;
		return this;
	}

	public ShareParams build() {
		return new ShareParams(url, title, content, imageUrls);
	}
}
