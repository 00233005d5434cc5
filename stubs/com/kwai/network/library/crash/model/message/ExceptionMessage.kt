// Stand-in for Kwai's ad service: a crash message.
package com.kwai.network.library.crash.model.message

class ExceptionMessage
