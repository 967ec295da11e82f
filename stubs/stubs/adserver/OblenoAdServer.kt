// Stand-in for the Obleno ad server that AdRequestConnection asks for ads. It answers each request
// with a VAST 4.1 document holding one audio ad per requested zone that has fill; its media file,
// impression and tracking URLs point back at this server, which records each tracking call. A request
// for zones without fill gets a VAST document with no ad, as a network without fill answers.
package stubs.adserver

class OblenoAdServer(private val filledZones: Set<String>) : AdServerBase() {

    override fun answerAdRequest(path: String, query: Map<String, String>): String {
        val zones = query["zones"].orEmpty().split(',').filter { it.isNotBlank() && it in filledZones }
        val companionZone = query["companionZones"]
        val ads = zones.mapIndexed { index, zone -> ad("zone-$zone", index + 1, companionZone) }
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><VAST version=\"4.1\">${ads.joinToString("")}</VAST>"
    }

    private fun ad(id: String, sequence: Int, companionZone: String?): String {
        val events = listOf("creativeView", "start", "firstQuartile", "midpoint", "thirdQuartile", "complete", "pause", "resume", "skip")
        val trackings = events.joinToString("") { "<Tracking event=\"$it\"><![CDATA[${trackingUrl(it, id)}]]></Tracking>" }
        val companion = companionZone?.let {
            "<Creative sequence=\"$sequence\"><CompanionAds><Companion id=\"$it\" width=\"300\" height=\"250\">" +
                "<HTMLResource><![CDATA[<p>$id</p>]]></HTMLResource></Companion></CompanionAds></Creative>"
        }.orEmpty()
        return "<Ad id=\"$id\" sequence=\"$sequence\" adType=\"audio\"><InLine>" +
            "<AdSystem version=\"1\">stub</AdSystem><AdTitle>$id</AdTitle>" +
            "<Impression id=\"imp-$id\"><![CDATA[${trackingUrl("impression", id)}]]></Impression>" +
            "<Error><![CDATA[${trackingUrl("error", id)}&code=[ERRORCODE]]]></Error>" +
            "<Creatives><Creative sequence=\"$sequence\"><Linear><Duration>${duration()}</Duration>" +
            "<TrackingEvents>$trackings</TrackingEvents>" +
            "<MediaFiles><MediaFile delivery=\"progressive\" type=\"audio/wav\" bitrate=\"128\">" +
            "<![CDATA[$mediaUrl]]></MediaFile></MediaFiles></Linear></Creative>$companion</Creatives>" +
            "</InLine></Ad>"
    }
}
