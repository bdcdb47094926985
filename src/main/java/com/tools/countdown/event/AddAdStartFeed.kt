package com.tools.countdown.event

/** EventBus event: the feed ad at the start comes back. */
class AddAdStartFeed
