/*
 * Rewrites HTML so images fill the viewport and the page gets a fixed, non-zoomable viewport.
 * handleContent lifts any <head>…</head> block out of the input and injects a shared img style and
 * viewport meta into it, or creates a fresh head. It then either wraps everything in <html> or
 * splices the head in after the existing <html> tag. Tag matching is literal and case-sensitive.
 */
package com.obleno.core.html

internal object HtmlContentProcessor {
    internal fun handleContent(htmlData: String): String {
        val tmpHtmlData: String

        val indexOfHeadStart = htmlData.indexOf("<head>")
        // The end index points past the closing tag; it is -1 when the tag is missing
        val indexOfHeadEnd = htmlData.indexOf("</head>").let { if (it == -1) -1 else it + "</head>".length }

        when {
            (indexOfHeadStart == -1) || (indexOfHeadEnd == -1) || (indexOfHeadEnd <= indexOfHeadStart) -> {
                // A missing head, or a closing tag found before the opening one, leaves the
                // content untouched.
                tmpHtmlData = htmlData
            }
            else -> {
                // Cuts out the whole head so it is re-inserted only once; for example,
                // "<head></head><p>x</p>" leaves "<p>x</p>".
                val removeRange = htmlData.removeRange(indexOfHeadStart, indexOfHeadEnd)
                tmpHtmlData = removeRange
            }
        }
        val returnString: String
        val imgStyle =
                "<style>img{position: absolute; top: 0; left: 0; width: 100%; height: 100%; object-fit: contain;}</style>"
        if (!htmlData.contains("<html>")) {
            val tmp = StringBuilder()
            tmp.append("<html>")
            val headHlml = StringBuilder()
            // Without a usable head, a fresh one holding only the style and the viewport meta is
            // built.
            if ((indexOfHeadStart == -1) || (indexOfHeadEnd == -1) || (indexOfHeadEnd <= indexOfHeadStart)) {
                headHlml.append(
                        "<head>" +
                                imgStyle +
                                "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,user-scalable=no\"/></head>"
                )
            } else {
                // Otherwise the original head is kept, and the style and meta go right after its
                // opening tag.
                headHlml.append(
                        htmlData
                                .substring(indexOfHeadStart, indexOfHeadEnd)
                                .replaceFirst(
                                        "<head>",
                                        "<head>" +
                                                imgStyle +
                                                "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,user-scalable=no\"/>"
                                )
                )
            }
            tmp.append(headHlml.toString())
            when {
                // Content with a literal <body> tag is appended as is; otherwise it is wrapped, so
                // "<p>x</p>" ends as "…</head><body
                // style='padding:0;margin:0;text-align:center'><p>x</p></body></html>".
                tmpHtmlData.contains("<body>") -> {
                    tmp.append(tmpHtmlData)
                }
                else -> {
                    tmp.append("<body style='padding:0;margin:0;text-align:center'>$tmpHtmlData</body>")
                }
            }
            tmp.append("</html>")
            returnString = tmp.toString()
        } else {
            val tmp = StringBuilder()
            val headHlml = StringBuilder()
            if ((indexOfHeadStart == -1) || (indexOfHeadEnd == -1) || (indexOfHeadEnd <= indexOfHeadStart)) {
                headHlml.append(
                        "<head>" +
                                imgStyle +
                                "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,user-scalable=no\"/></head>"
                )
            } else {
                headHlml.append(
                        htmlData
                                .substring(indexOfHeadStart, indexOfHeadEnd)
                                .replaceFirst(
                                        "<head>",
                                        "<head>" +
                                                imgStyle +
                                                "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,user-scalable=no\"/>"
                                )
                )
            }
            // Only the first <html> receives the head; if none is left in tmpHtmlData, no head is
            // added.
            tmp.append(tmpHtmlData.replaceFirst("<html>", "<html>" + headHlml.toString()))
            returnString = tmp.toString()
        }
        return returnString
    }

    /**
     * Null stays null; otherwise the snippet is placed in a black, margin-free page, and its first
     * <iframe gets a 100% width and height.
     */
    internal fun preProcessIFrameContent(htmlData: String?): String? =
            htmlData?.let {
                "<html><html> <head> <meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"></head> <body style=\"background:black;margin:0 0 0 0; padding:0 0 0 0;\"> ${it.replaceFirst(
                    "<iframe",
                    "<iframe width=\"100%\" height=\"100%\""
                )}</body> </html> "
            }

    /**
     * Builds a page holding only an image with the given source, covering the viewport while
     * object-fit: contain keeps its aspect ratio.
     */
    internal fun preProcessStaticResource(staticRes: String): String {
        val body = "<body style=\"margin: 0; padding: 0\"><img src=\"$staticRes\"></body>"
        return "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"/>" +
                "<style>img{position: absolute; top: 0; left: 0; width: 100%; height: 100%; object-fit: contain;}</style>" +
                "</head>$body</html>"
    }
}
