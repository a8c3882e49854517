/*
 * Empty subclass of ApiBase; all of its behavior comes from ApiBase.
 */
package api.internal;

import api.ApiBase;

public class ConnectionApi extends ApiBase {
}
