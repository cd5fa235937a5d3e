package avatar

/**
 * A player's avatar as the personal pages show it: the default one, drawn from its image URL (or its placeholder when
 * there is none), or a placeholder alone.
 */
sealed class AvatarData {

    class Default(val imageUrl: String?, val placeholderRes: Int, val borderColor: Int) : AvatarData()

    class Placeholder : AvatarData()
}
