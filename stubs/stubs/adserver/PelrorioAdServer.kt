// Stand-in for the Pelrorio ad server that Adman asks for an ad ("<server>/v2/vast/<siteId>"). It
// answers with a VAST document holding one audio ad for a site that has fill (none for other sites,
// as a network without fill answers); the ad's media, impression and tracking URLs point back at this
// server, which records each tracking call.
package stubs.adserver

class PelrorioAdServer(private val filledSites: Set<Int>) : AdServerBase() {

    override fun answerAdRequest(path: String, query: Map<String, String>): String? {
        val site = path.removePrefix("/v2/vast/").toIntOrNull() ?: return null
        val body = if (site in filledSites) ad("site-$site-player-${query["player_id"]}") else ""
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><VAST version=\"2.0\">$body</VAST>"
    }

    private fun ad(id: String): String {
        val events = listOf("start", "firstQuartile", "midpoint", "thirdQuartile", "complete", "pause", "resume")
        val trackings = events.joinToString("") { "<Tracking event=\"$it\"><![CDATA[${trackingUrl(it, id)}]]></Tracking>" }
        return "<Ad id=\"$id\"><InLine><AdSystem>stub</AdSystem><AdTitle>$id</AdTitle>" +
            "<Impression><![CDATA[${trackingUrl("impression", id)}]]></Impression>" +
            "<Creatives><Creative><Linear><Duration>${duration()}</Duration>" +
            "<TrackingEvents>$trackings</TrackingEvents>" +
            "<MediaFiles><MediaFile delivery=\"progressive\" type=\"audio/wav\" bitrate=\"128\">" +
            "<![CDATA[$mediaUrl]]></MediaFile></MediaFiles></Linear></Creative></Creatives></InLine></Ad>"
    }
}
