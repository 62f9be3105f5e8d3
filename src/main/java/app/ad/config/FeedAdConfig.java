/*
 * A feed slot adds nothing to AdConfig and uses all of its defaults.
 */
package app.ad.config;

public class FeedAdConfig extends AdConfig {

}
