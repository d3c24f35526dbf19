/*
 * Abstract BaseRequest subtype, with no members, that MultipartRequest extends.
 */
package edituser;

import app.network3.BaseRequest;

public abstract class ProfileRequestBase extends BaseRequest {}
