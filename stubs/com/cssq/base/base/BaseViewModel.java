// Stand-in for the closed base library's BaseViewModel (com.cssq.base): an androidx ViewModel typed by its repository.
package com.cssq.base.base;

import androidx.lifecycle.ViewModel;

public class BaseViewModel<R> extends ViewModel {
}
