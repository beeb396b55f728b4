package com.obvadex.common.contract;

/**
 * The app's ad popup config, as the server sends it; held by {@link PublicHelp}.
 */
public class PublicConfigBean {
}
