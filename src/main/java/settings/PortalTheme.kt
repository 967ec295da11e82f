package settings

/**
 * The portal's theme; PortalConfig holds one (or none) and reads nothing from it.
 */
class PortalTheme
