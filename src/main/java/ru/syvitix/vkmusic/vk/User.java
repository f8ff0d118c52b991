package ru.syvitix.vkmusic.vk;

import lombok.Builder;
import lombok.Getter;

/**
 * The signed-in VK user as PHelper stores it.
 */
@Builder
@Getter
public class User {
    /**
     * Every field is final; instances come from User.builder().
     */
    private final int uid;
    private final String firstName;
    private final String lastName;
    private final String photo100;
    private final String photo200;
}
