package com.quanenix.social.model;

/**
 * What a share sends: the link, its title, the text and the pictures' addresses. Made with
 * ShareParamsBuilder.
 */
public class ShareParams {
	public final String url;
	public final String title;
	public final String content;
	public final String[] imageUrls;

	ShareParams(String url, String title, String content, String[] imageUrls) {
		this.url = url;
		this.title = title;
		this.content = content;
		this.imageUrls = imageUrls;
	}
}
