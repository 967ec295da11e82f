/*
 * Stand-in for the InMobi ads SDK's ad meta data (the stand-in never loads an ad).
 */
package com.inmobi.ads

class AdMetaInfo
