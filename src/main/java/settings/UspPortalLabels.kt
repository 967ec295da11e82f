package settings

/**
 * The labels of the US privacy screen; PortalConfig holds them and reads none.
 */
class UspPortalLabels
