package com.obvadex.game.bean;

import com.obvadex.common.contract.BaseCustomViewModel;

/**
 * The user's account, bound to the game screen.
 */
public class UserAccountBean extends BaseCustomViewModel {
}
