/*
 * Builds an immutable ad request from a Builder and turns it into the ad server URL. The Builder
 * starts with the GLOBAL region, the ANY type and ids of 0. build() copies the Builder's current
 * values, so setter calls made after build() don't change a request that is already built.
 */
package com.pelrorio.adman;

import android.net.Uri;

/** What Adman asks the ad server for: the site and player ids, the region and the ad type. */
public final class AdmanRequest {
    public final int siteId;
    public final int playerId;
    public final Region region;
    public final Type type;

    private AdmanRequest(Builder builder) {
        this.siteId = builder.siteId;
        this.playerId = builder.playerId;
        this.region = builder.region;
        this.type = builder.type;
    }

    /** The request URL on the region's server, or null when the region has no server set. */
    public String buildUrl() {
        // The server is read from the region's shared setting at call time, so the same request
        // can give different URLs if that setting changes.
        String server = region.getServer();
        if (server == null || server.isEmpty()) {
            return null;
        }
        // Example: siteId 7, playerId 3 and AUDIO append the path segment v2/vast/7 (taken as
        // already encoded) and the query player_id=3&type=audio to the server address.
        return Uri.parse(server).buildUpon()
                .appendEncodedPath("v2/vast/" + siteId)
                .appendQueryParameter("player_id", String.valueOf(playerId))
                .appendQueryParameter("type", type.value)
                .build().toString();
    }

    public static final class Builder {
        private int siteId;
        private int playerId;
        /**
         * region and type must be non-null when buildUrl runs, since it dereferences both; unset
         * ids go into the URL as 0.
         */
        private Region region = Region.GLOBAL;
        private Type type = Type.ANY;

        public Builder setSiteId(int siteId) {
            this.siteId = siteId;
            return this;
        }

        public Builder setPlayerId(int playerId) {
            this.playerId = playerId;
            return this;
        }

        public Builder setRegion(Region region) {
            this.region = region;
            return this;
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        public AdmanRequest build() {
            return new AdmanRequest(this);
        }
    }
}
