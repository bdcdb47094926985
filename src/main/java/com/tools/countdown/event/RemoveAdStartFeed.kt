package com.tools.countdown.event

/** EventBus event: the feed ad at the start is removed. */
class RemoveAdStartFeed
