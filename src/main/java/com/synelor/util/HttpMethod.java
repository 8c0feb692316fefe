/*
 * Names HTTP request methods; HttpUtils passes the name of GET to setRequestMethod.
 */
package com.synelor.util;

enum HttpMethod {
	
	GET, POST
}
