// Stand-in for the Usercentrics SDK (not served by any registry): a TCF special purpose, which
// SpecialPurposeProps only holds.
package com.usercentrics.sdk.services.tcf.interfaces

/**
 * Empty here; the Usercentrics class carries the purpose's fields, such as its id and name.
 */
class TCFSpecialPurpose
