/*
 * Response class for ShareRequest; it adds nothing to JYBaseResponse.
 */
package com.test.yanxiu.common_base.share.net;

import com.test.yanxiu.common_base.base.net.JYBaseResponse;

public class ShareRespone extends JYBaseResponse
{
}
