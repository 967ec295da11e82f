package settings

/**
 * The portal's feature switches; PortalConfig holds one and reads none of them.
 */
class PortalFeatures
