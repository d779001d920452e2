/*
 * Platform hook that uploads a local file to a URL with extra headers and returns a cancel handle.
 */
package game.client.core.feature;

import game.client.api.http.HttpUtil;

import java.util.Map;

public interface AvatarUploader {
	HttpUtil.UploadHandle upload(String url,String fielName, Map<String, String> headers, HttpUtil.UploadListener listener);
}
